// Stand-in for BadgeView's Badge interface (q.rorbin.badgeview).
package q.rorbin.badgeview;

import android.view.View;

/**
 * Declares only five of the many methods of BadgeView's real Badge interface.
 */
public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeText(String badgeText);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
