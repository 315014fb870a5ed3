/*
 * A Paint whose constructors can set a Porter-Duff transfer mode and whose alpha setter clamps to
 * 0..255; text locale changes are ignored.
 */
package graphics.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class AlphaPaint extends Paint {
    public AlphaPaint() {
    }

    public AlphaPaint(int flags) {
        super(flags);
    }

    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        // Below API 30 the alpha is written by rebuilding the color: the clamped alpha fills the
        // top byte and the low 24 RGB bits are kept, e.g. alpha 300 clamps to 255 and color
        // 0x80FF0000 becomes 0xFFFF0000.
        if (Build.VERSION.SDK_INT < 30) {
            int color = this.getColor();
            alpha = MathUtils.clamp(alpha, 0, 255);
            this.setColor(alpha << 24 | color & 16777215);
        } else {
            super.setAlpha(MathUtils.clamp(alpha, 0, 255));
        }

    }

    /**
     * The empty body discards the locales, so the paint keeps whatever it had.
     */
    @Override
    public void setTextLocales(LocaleList textLocales) {
    }
}
