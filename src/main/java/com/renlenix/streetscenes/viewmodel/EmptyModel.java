package com.renlenix.streetscenes.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 不持有数据的ViewModel，供无需ViewModel的页面作泛型参数
 */
public class EmptyModel extends ViewModel {
}
