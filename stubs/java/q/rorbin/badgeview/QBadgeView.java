// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview): draws a red badge with the count or text at the top
// end corner of its target, as an overlay of the target (or of its parent).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private String badgeText;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        bg.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public Badge bindTarget(View target) {
        this.target = target;
        ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
        // BadgeView replaces the target in its parent with a new container holding target and
        // badge, but this stub only adds an overlay, so the view tree keeps its shape.
        host.getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
        return this;
    }

    private void place() {
        if (target instanceof ViewGroup) layout(0, 0, target.getWidth(), target.getHeight());
        else layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        invalidate();
    }

    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        return setBadgeText(badgeNum == 0 ? null : badgeNum < 0 ? "" : String.valueOf(badgeNum));
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        invalidate();
        if (target != null) target.invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // animate is ignored and the badge simply disappears, while BadgeView plays its burst
        // animation when animate is true.
        setBadgeText(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) return;
        float r = text.getTextSize() * 0.8f;
        float w = Math.max(2 * r, text.measureText(badgeText) + r);
        float right = getWidth() - offsetX, top = offsetY;
        canvas.drawRoundRect(new RectF(right - w, top, right, top + 2 * r), r, r, bg);
        canvas.drawText(badgeText, right - w / 2, top + r - (text.ascent() + text.descent()) / 2, text);
    }
}
