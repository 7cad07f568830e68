// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a FrameLayout holding a header and
// its content. Pulling down at the top (or autoRefresh) refreshes, pulling up or scrolling to the end loads more;
// finishing returns to None at once, so the next autoRefresh is not lost.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import static com.scwang.smartrefresh.layout.constant.RefreshState.*;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int slop, trigger;
    private RefreshState state = None;
    private boolean enableRefresh, enableLoadMore, noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ClassicsHeader header;
    private View content;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
        enableRefresh = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, true);
        enableLoadMore = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, true);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) header = (ClassicsHeader) child;
            else if (content == null) content = child;
        }
        if (header == null) addView(header = new ClassicsHeader(getContext()), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        header.setVisibility(GONE);
        if (content != null) content.setOnScrollChangeListener((v, x, y, ox, oy) -> {
            if (state == None && canLoad() && !v.canScrollVertically(1) && v.canScrollVertically(-1)) startLoad();
        });
    }

    private boolean canLoad() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        boolean shown = newState == PullDownToRefresh || newState == ReleaseToRefresh || newState == Refreshing || newState == RefreshFinish;
        header.setVisibility(shown ? VISIBLE : GONE);
        if (shown) header.bringToFront();
        header.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        setState(Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    /**
     * No footer is shown while loading in this stub; SmartRefreshLayout shows its footer view
     * during load-more.
     */
    private void startLoad() {
        setState(Loading);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && state == None && content != null) {
            float dy = e.getY() - downY;
            return (dy > slop && enableRefresh && !content.canScrollVertically(-1))
                    || (dy < -slop && canLoad() && !content.canScrollVertically(1));
        }
        return false;
    }

    /**
     * The content and header are not dragged with the finger in this stub; SmartRefreshLayout
     * moves them by the pulled distance, while here the header only shows or hides by state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean down = state == None || state == PullDownToRefresh || state == ReleaseToRefresh;
                boolean up = state == None || state == PullUpToLoad || state == ReleaseToLoad;
                if (dy > slop && down && enableRefresh) setState(dy >= trigger ? ReleaseToRefresh : PullDownToRefresh);
                else if (dy < -slop && up && canLoad()) setState(-dy >= trigger ? ReleaseToLoad : PullUpToLoad);
                else if (Math.abs(dy) <= slop && (down || up)) setState(None);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == ReleaseToRefresh) startRefresh();
                else if (state == ReleaseToLoad) startLoad();
                else if (state == PullDownToRefresh || state == PullUpToLoad) setState(None);
                break;
        }
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean autoRefresh() {
        if (state != None || !enableRefresh) return false;
        setState(PullDownToRefresh);
        // Refreshing starts on the next main-thread turn with no pull animation, whereas
        // SmartRefreshLayout animates the header down first.
        handler.post(() -> {
            if (state == PullDownToRefresh) startRefresh();
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == Refreshing) {
            setState(RefreshFinish);
            header.onFinish(this, true);
            setState(None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == Loading) {
            setState(LoadFinish);
            setState(None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }
}
