package com.briledor.android.library.utils

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * A view model that keeps its application as app.
 */
abstract class BaseAndroidViewModel(val app: Application) : AndroidViewModel(app)
