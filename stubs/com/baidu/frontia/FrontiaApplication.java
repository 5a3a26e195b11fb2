package com.baidu.frontia;

import android.app.Application;

/** Stand-in for the Baidu push SDK's application base class: a plain Application. */
public class FrontiaApplication extends Application {
}
