/*
 * Declares a startup hook that is given both a Context and the Application.
 */
package com.ly.tool.base;

import android.app.Application;
import android.content.Context;

public interface AppInitializer {

    /**
     * 初始化
     */
    void init(Context context, Application application);
}
