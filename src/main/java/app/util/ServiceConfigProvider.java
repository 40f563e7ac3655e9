package app.util;

import app.config.ServiceConfig;

public final class ServiceConfigProvider implements ValueProvider {

    @Override
    public final Object getValue() {
        // reading the key initialises ConfigKeys first
        ConfigKey<Long> key = ConfigKeys.longKey;
        // Returns ServiceConfig's flag value, boxed as an Object.
        return ServiceConfig.INSTANCE.getValue().getFlagValue();
    }

    public static final ServiceConfigProvider INSTANCE = new ServiceConfigProvider();
}
