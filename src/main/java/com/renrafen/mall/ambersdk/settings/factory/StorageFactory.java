/*
 * Maps a StorageType to a backend: DB gives a DbStorage and any other type, SP included, gives a
 * PrefsStorage, both starting on the HTTPHEAD group. A null type throws NullPointerException at
 * the switch.
 */
package com.renrafen.mall.ambersdk.settings.factory;

import android.content.Context;

import com.renrafen.mall.ambersdk.settings.DbStorage;
import com.renrafen.mall.ambersdk.settings.PrefsStorage;
import com.renrafen.mall.ambersdk.settings.SettingsUris;
import com.renrafen.mall.ambersdk.settings.contract.Storage;

public class StorageFactory {
    public static Storage create(SettingsUris.StorageType type, Context context) {
        Storage storage;
        switch (type) {
            case DB :
                storage = new DbStorage(context);
                break;

            default:
                storage = new PrefsStorage(context);
                break;
        }

        return storage;
    }
}
