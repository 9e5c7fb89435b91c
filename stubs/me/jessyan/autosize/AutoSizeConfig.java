// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: the settings
// CommonLibApp makes (font scale, adapt listener, logging).
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig instance = new AutoSizeConfig();
    private boolean excludeFontScale;
    private boolean log;
    private onAdaptListener onAdaptListener;

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    /**
     * Only stored; AutoSize uses it to ignore the system font scale when it works out the scaled
     * density.
     */
    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        onAdaptListener = listener;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public boolean isLog() {
        return log;
    }
}
