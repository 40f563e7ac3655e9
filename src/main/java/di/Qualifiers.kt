package di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The sign-in module's API client. */
fun networkQualifier(): Qualifier = named("network")

/** The sign-in module's Moshi. */
fun moshiQualifier(): Qualifier = named("moshi")
