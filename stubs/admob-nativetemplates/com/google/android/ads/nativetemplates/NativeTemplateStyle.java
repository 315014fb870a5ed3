// Stand-in for the AdMob native templates module (com.google.android.ads.nativetemplates), which no registry here serves.
package com.google.android.ads.nativetemplates;

/** Colours and fonts of a TemplateView; only the template's defaults are used. */
public final class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static final class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
