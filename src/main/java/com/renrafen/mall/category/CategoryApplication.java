/*
 * Empty Application subclass; it adds nothing beyond the platform's Application.
 */
package com.renrafen.mall.category;

import android.app.Application;

public class CategoryApplication extends Application {
}
