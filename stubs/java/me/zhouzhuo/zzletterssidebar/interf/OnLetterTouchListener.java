// Stand-in for ZzLettersSideBar's OnLetterTouchListener: told of the touched letter and of the finger's release.
package me.zhouzhuo.zzletterssidebar.interf;

public interface OnLetterTouchListener {
    void onLetterTouch(String letter, int position);

    void onActionUp();
}
