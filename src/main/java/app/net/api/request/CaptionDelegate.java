/*
 * Single shared LiveData flag that PermissionRequester sets to true when a reply carries code
 * 44007.
 */
package app.net.api.request;

import androidx.lifecycle.MutableLiveData;

public final class CaptionDelegate extends MutableLiveData<Boolean> {
    public static final CaptionDelegate INSTANCE = new CaptionDelegate();
}
