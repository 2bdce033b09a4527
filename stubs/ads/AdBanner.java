// Stand-in for the Google Mobile Ads banner view (AdView, outside code): an empty view of its ad size that fetches and shows nothing.
package ads;

import android.content.Context;
import android.view.View;

public class AdBanner extends View {
    private c2.i_2 adSize;

    public AdBanner(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(c2.i_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Takes the space of its ad size, converted from dp for the display, as a real banner does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.getHeight() * density), heightMeasureSpec));
    }

    /** Load: no ad is fetched. */
    public void b(LoadRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
