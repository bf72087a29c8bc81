package app.base

import android.app.Application

/**
 * Base class of the application; ApplicationInstance builds on it.
 */
open class BaseApplication : Application()
