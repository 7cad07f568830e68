// Stand-in for ZzLettersSideBar's BaseViewHolder: holds the row's letter header (id tv_letter).
package me.zhouzhuo.zzletterssidebar.viewholder;

import android.widget.TextView;

public class BaseViewHolder {
    public TextView tvLetter;
}
