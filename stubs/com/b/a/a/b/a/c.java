// Stand-in for the image loader's file-name generator under its short name: Universal Image
// Loader's HashCodeFileNameGenerator.
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class c extends HashCodeFileNameGenerator {
}
