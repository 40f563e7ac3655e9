/*
 * A stateless singleton that ignores the key, value and screen it receives.
 */
package zalvezo

import nu.veldezo.event_core.data.model.FilterScreenType

object FilterKeyScreenHandler : (String, String?, FilterScreenType) -> Unit {
    override fun invoke(filterKey: String, data: String?, screen: FilterScreenType) {
        // No-op default handler.
    }
}
