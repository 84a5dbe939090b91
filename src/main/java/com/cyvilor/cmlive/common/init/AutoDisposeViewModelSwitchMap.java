/*
 * Maps each AutoDisposeViewModel.ViewModelEvent ordinal to a switch case number; CREATED gets case
 * 1 and every other event stays 0, which matches no case.
 */
package com.cyvilor.cmlive.common.init;

public final class AutoDisposeViewModelSwitchMap {
    public static final int[] $SwitchMap$com$cyvilor$cmlive$common$init$AutoDisposeViewModel$ViewModelEvent = new int[AutoDisposeViewModel.ViewModelEvent.values().length];

    static {
        $SwitchMap$com$cyvilor$cmlive$common$init$AutoDisposeViewModel$ViewModelEvent[AutoDisposeViewModel.ViewModelEvent.CREATED.ordinal()] = 1;
    }
}
