/*
 * Supplies the BasisConfig values for the VIP gift feature as fixed constants. Most text getters
 * return the empty string, and a few decode their text through StringDecoder at call time.
 * getBackgroundUrl, getImageUrl, getIconUrl and getRatio return null. Nothing is cached, so each
 * decoding getter runs StringDecoder again on every call. The only state is the Application passed
 * to the constructor, and getHeadlineText is the one getter that relies on another, falling back
 * to getDefaultText.
 */
package com.syvetor.vipgift.config;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.basis.config.BasisConfig;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.VipGiftConstants;
import com.syvetor.vipgift.resource.VipGiftResources;

public class VipGiftConfig implements BasisConfig {

    /**
     * Read only by getApplication, which hands it back unchanged for the lifetime of this config.
     */
    private Application application;

    /**
     * Stores the reference without checks; a null Application is kept and later returned as null.
     */
    public VipGiftConfig(Application application) {
        this.application = application;
    }


    @Override
    public String getFormattedText() {
        // null2Length0 turns a null decode result into the empty string, so this getter never
        // returns null, whatever StringDecoder yields.
        return StringUtils.null2Length0(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public String getDefaultText() {
        // Also serves as the fallback for getHeadlineText when that getter's own decoded text is
        // empty.
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getWidgetTitle() {
        return "";
    }

    @Override
    public String getFooterContent() {
        return "";
    }

    @Override
    public String getShareContent() {
        return "";
    }

    @Override
    public String getPanelTitle() {
        return "";
    }

    @Override
    public String getMainButtonText() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getPanelContent() {
        return "";
    }

    @Override
    public String getHeaderContent() {
        return "";
    }

    @Override
    public String getEntryContent() {
        return "";
    }

    @Override
    public String getMenuButtonText() {
        return "";

    }

    @Override
    public String getFooterButtonText() {
        return "";
    }

    @Override
    public int getType() {
        return VipGiftConstants.DEFAULT_TYPE;
    }

    @Override
    public int getIconResId() {
        // The icon is a fixed resource id from VipGiftResources, while getIconUrl returns null.
        return VipGiftResources.Icons.DEFAULT;
    }

    @Override
    public String getBannerTitle() {
        return "";
    }

    @Override
    public String getExtraText() {
        return "";
    }

    @Override
    public String getPanelButtonText() {
        return "";
    }

    @Override
    public String getPageButtonText() {
        return "";
    }

    @Override
    public String getBackgroundUrl() {
        // Null rather than the empty string that getLinkUrl and getShareUrl return, so callers
        // that dereference it need a null check, as with getImageUrl and getIconUrl.
        return null;
    }

    @Override
    public String getHintText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public long getIntervalMillis() {
        // 10 * 60 * 1000 = 600000 milliseconds, which is ten minutes; the int product is far below
        // Integer.MAX_VALUE and is widened to long on return.
        return 10 * 60 * 1000;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getBannerButtonText() {
        return "";
    }

    @Override
    public String getTipText() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getSubButtonText() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getBannerContent() {
        return "";
    }

    @Override
    public String getMenuContent() {
        return "";
    }

    @Override
    public String getDialogTitle() {
        return "";
    }

    @Override
    public String getEntryButtonText() {
        return "";
    }

    @Override
    public String getPopupTitle() {
        return "";
    }

    @Override
    public String getPopupButtonText() {
        return "";
    }

    @Override
    public String getEntryTitle() {
        return "";
    }

    @Override
    public String getDialogButtonText() {
        return "";
    }

    @Override
    public String getTabButtonText() {
        return "";
    }

    @Override
    public String getHeadlineText() {
        // 为空时使用默认文案
        if(TextUtils.isEmpty(StringDecoder.decode(new byte[]{},new byte[]{}))){
            // TextUtils.isEmpty is true for both null and zero-length text, so either case takes
            // the default path.
            return getDefaultText();
        }
        // The text is decoded a second time here rather than reusing the result checked above.
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getMainContent() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }


    @Override
    public String getShareTitle() {
        return "";
    }


    @Override
    public String getCardButtonText() {
        return "";
    }

    @Override
    public String getMenuTitle() {
        return "";
    }

    @Override
    public String getPopupContent() {
        return "";
    }

    @Override
    public String getHeaderButtonText() {
        return "";
    }

    @Override
    public String getDialogContent() {
        return "";
    }

    @Override
    public String getTabTitle() {
        return "";
    }

    @Override
    public String getFooterTitle() {
        return "";
    }

    @Override
    public String getWidgetContent() {
        return "";
    }

    @Override
    public String getCardContent() {
        return "";
    }

    @Override
    public String getWidgetButtonText() {
        return "";
    }

    @Override
    public String getCardTitle() {
        return "";
    }

    @Override
    public String getPageContent() {
        return "";
    }

    @Override
    public String getToastText() {
        return "";
    }

    @Override
    public String getLinkUrl() {
        return "";
    }

    @Override
    public String getLinkTitle() {
        return "";
    }

    @Override
    public String getNoticeTitle() {
        return "";
    }

    @Override
    public int getStyle() {
        // Like getType, a fixed VipGiftConstants value, so neither style nor type varies at
        // runtime.
        return VipGiftConstants.DEFAULT_STYLE;
    }

    @Override
    public String getMainTitle() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public Float getRatio() {
        // A boxed Float so that null can be returned; a caller that unboxes it straight to float
        // would get a NullPointerException.
        return null;
    }

    @Override
    public String getNoticeContent() {
        return "";
    }

    @Override
    public String getNoticeButtonText() {
        return "";
    }

    @Override
    public String getShareUrl() {
        return "";
    }

    @Override
    public int getPercentage() {
        return 100;
    }

    @Override
    public String getSubTitle() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getSubContent() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getTabContent() {
        return "";
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getHeaderTitle() {
        return "";
    }
}
