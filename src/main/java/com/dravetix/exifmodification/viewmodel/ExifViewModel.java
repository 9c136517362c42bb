/*
 * Holds one observable ExifBean. The getter returns the same MutableLiveData each time, so writers
 * and observers share one value.
 */
package com.dravetix.exifmodification.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ly.tool.base.BaseViewModel;
import com.dravetix.exifmodification.database.entity.ExifBean;

public final class ExifViewModel extends BaseViewModel {
    private final MutableLiveData<ExifBean> exifData = new MutableLiveData<>();

    public final MutableLiveData<ExifBean> getExifData() {
        return this.exifData;
    }
}
