package app.holder;

import java.util.HashMap;

import ra.b_2;

import c9.PageImage;

import a9.PageRenderer;

import v8.ViewerConfig;

/**
 * Holds the page image source and page renderer given at construction; neither field is ever
 * reassigned.
 */
public class SessionHolder {
    public final b_2<PageImage> pageSource;
    public final b_2<PageRenderer> pageRenderer;

    public SessionHolder(ViewerConfig viewerConfig, b_2<PageImage> pageImageSource, b_2<PageRenderer> pageRenderer) {
        new HashMap<>();
        this.pageSource = pageImageSource;
        this.pageRenderer = pageRenderer;
    }
}
