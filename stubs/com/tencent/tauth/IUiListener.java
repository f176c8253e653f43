/* Stand-in for the QQ Connect SDK (QQ sharing, not available here): listener for the answer to a share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
