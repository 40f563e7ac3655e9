package unitsettings

/** A setting of the units screen with the units to choose from. */
sealed class UnitSetting {
    abstract val options: List<UnitOption>

    data class Distance(override val options: List<UnitOption>) : UnitSetting()
}
