/*
 * Open ViewModel base required of BaseFragment's view models; it adds no members.
 */
package com.tellerel.core.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
