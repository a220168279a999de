/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.chinamobile.iot.smartmeter.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
