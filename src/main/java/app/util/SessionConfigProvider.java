package app.util;

import app.config.SessionConfig;

public final class SessionConfigProvider implements ValueProvider {

    @Override
    public final Object getValue() {
        // reading the key initialises ConfigKeys first
        ConfigKey<Long> key = ConfigKeys.longKey;
        // Returns SessionConfig's flag value, boxed as an Object.
        return SessionConfig.INSTANCE.getValue().getFlagValue();
    }

    public static final SessionConfigProvider INSTANCE = new SessionConfigProvider();
}
