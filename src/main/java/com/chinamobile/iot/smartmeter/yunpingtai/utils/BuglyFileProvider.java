/*
 * Subclasses FileProvider unchanged, giving a separate provider class with the same file-sharing
 * behaviour.
 */
package com.chinamobile.iot.smartmeter.yunpingtai.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider{
}
