// Stand-in for PLDroid ShortVideo's PLUploadSetting (options of a cloud upload; the defaults are used).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
