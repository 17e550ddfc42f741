/*
 * Callback receiving the share platform that was chosen.
 */
package com.renrafen.mall.share.listener;

import com.renrafen.mall.share.entity.SharePlatform;

public interface ShareListener {
    void onPlatformChosen(SharePlatform platform);
}
