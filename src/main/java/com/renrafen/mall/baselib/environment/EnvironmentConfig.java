/*
 * Process-wide holder of the selected server environment. The selection is saved in preferences
 * under "environment" as the enum code. applyEnvironment reads it back and points the static
 * NetworkConfig hosts and base URLs at the matching host.
 */
package com.renrafen.mall.baselib.environment;

import com.renrafen.mall.baselib.util.PreferenceHelper;
import com.renrafen.mall.networksdk.device.NetworkConfig;

public class EnvironmentConfig {

    private static final EnvironmentConfig INSTANCE = new EnvironmentConfig();

    /**
     * The code field, not the label, is what gets persisted and later matched in applyEnvironment.
     */
    public enum EnvironmentType {
        DEBUG("rd", 0),
        PUB("pub", 1),
        ONLINE("online", 10);

        public String label;
        public int code;

        EnvironmentType(String label, int code) {
            this.label = label;
            this.code = code;
        }

        @Override
        public String toString() {
            return label + " - " + code;
        }
    }

    public interface EnvironmentListener {
        void onEnvironmentChanged(int code);
    }

    /**
     * Stays ONLINE until applyEnvironment or setEnvironment runs.
     */
    private EnvironmentType environment = EnvironmentType.ONLINE;

    private EnvironmentListener listener;

    //私有构造函数保证它确实只能作为一个单例使用
    private EnvironmentConfig() {
    }

    //用于获取Instance单例对象
    public static EnvironmentConfig getInstance() {
        return INSTANCE;
    }

    public EnvironmentType getEnvironment() {
        return environment;
    }

    public void applyEnvironment() {
        int code = PreferenceHelper.getInstance().getInt("environment", EnvironmentType.ONLINE.code);
        // Only 0 and 1 are matched, so 10 and any unknown stored code fall to ONLINE.
        switch (code) {
            case 0:
                this.environment = EnvironmentType.DEBUG;
                NetworkConfig.currentHost = NetworkConfig.debugHost;
                break;
            case 1:
                this.environment = EnvironmentType.PUB;
                NetworkConfig.currentHost = NetworkConfig.pubHost;
                break;
            default:
                this.environment = EnvironmentType.ONLINE;
                NetworkConfig.currentHost = NetworkConfig.onlineHost;
                break;
        }
        // Both baseUrl and BASE_URL_CART end up equal to the chosen host.
        NetworkConfig.baseUrl = NetworkConfig.BASE_URL_CART = NetworkConfig.currentHost;
        // The listener receives the stored code, which can be a value other than 0, 1 or 10 when
        // an unknown code was stored.
        if (listener != null)
            listener.onEnvironmentChanged(code);
    }

    public void setEnvironment(EnvironmentType environment) {
        if (environment == null) return;
        this.environment = environment;
        // The code is saved before applyEnvironment runs, because applyEnvironment re-reads the
        // environment from preferences instead of from this field.
        PreferenceHelper.getInstance().putInt("environment", this.environment.code);
        applyEnvironment();
    }

}
