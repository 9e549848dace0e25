/*
 * One-method callback through which a caller hands a single NCERTDTO.NCERT item to the
 * implementer.
 */
package com.tutorial.myrobot.data.interfaces;

import com.tutorial.myrobot.data.model.NCERTDTO;

public interface DownloadCallBackListener {
    void download(NCERTDTO.NCERT data);
}
