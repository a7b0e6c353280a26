/*
 * Supplies a TextProvider whose text is always the empty string.
 */
package com.syvetor.vipgift.config;

import sdk.config.provider.TextProvider;

public class NullConfig implements TextProvider {

    @Override
    public String getText() {
        return "";
    }
}
