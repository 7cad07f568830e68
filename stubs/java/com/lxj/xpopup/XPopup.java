// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup): a builder that readies a custom popup for showing.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
        }

        public Builder autoOpenSoftInput(boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.autoOpenSoftInput = autoOpenSoftInput;
            return popup;
        }
    }
}
