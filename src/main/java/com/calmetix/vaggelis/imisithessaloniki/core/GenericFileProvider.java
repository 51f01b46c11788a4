/*
 * Subclasses FileProvider with no added members, so it inherits all its behaviour.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
