/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

public abstract class GuideStepBase  {



}
