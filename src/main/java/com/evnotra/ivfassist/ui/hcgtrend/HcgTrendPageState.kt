/*
 * Sealed root for page state types, and also a HcgTrendFragmentAction.
 */
package com.evnotra.ivfassist.ui.hcgtrend

sealed class HcgTrendPageState : HcgTrendFragmentAction()
