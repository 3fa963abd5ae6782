package com.joe.ricepon;

public final class R {
	
	public static final class styleable {
		public static int AdCountDownView_background_color = 0;
		public static int AdCountDownView_border_color = 1;
		public static int AdCountDownView_border_width = 2;
		public static int AdCountDownView_text = 3;
		public static int AdCountDownView_text_color = 4;
		public static int AdCountDownView_text_size = 5;
		public static int AlignedTextView_at_ellipsis = 0;
		public static int AlignedTextView_at_lineSpacing = 1;
		public static int AlignedTextView_at_maxLine = 2;
		public static int AlignedTextView_at_paddingBottom = 3;
		public static int AlignedTextView_at_paddingLeft = 4;
		public static int AlignedTextView_at_paddingRight = 5;
		public static int AlignedTextView_at_paddingTop = 6;
		public static int AlignedTextView_at_text = 7;
		public static int AlignedTextView_at_textColor = 8;
		public static int AlignedTextView_at_textSize = 9;
		public static int BubbleView_angle = 0;
		public static int BubbleView_arrowHeight = 1;
		public static int BubbleView_arrowLocation = 2;
		public static int BubbleView_arrowPosition = 3;
		public static int BubbleView_arrowWidth = 4;
		public static int BubbleView_bubbleColor = 5;
		public static int CirclePageIndicator_android_background = 1;
		public static int CirclePageIndicator_android_orientation = 0;
		public static int CirclePageIndicator_centered = 2;
		public static int CirclePageIndicator_fillColor = 3;
		public static int CirclePageIndicator_pageColor = 4;
		public static int CirclePageIndicator_radius = 5;
		public static int CirclePageIndicator_snap = 6;
		public static int CirclePageIndicator_strokeColor = 7;
		public static int CirclePageIndicator_strokeWidth = 8;
		public static int CountdownView_isHideTimeBackground = 0;
		public static int CountdownView_isShowDay = 1;
		public static int CountdownView_isShowHour = 2;
		public static int CountdownView_isShowMillisecond = 3;
		public static int CountdownView_isShowMinute = 4;
		public static int CountdownView_isShowSecond = 5;
		public static int CountdownView_isShowTimeBgDivisionLine = 6;
		public static int CountdownView_isSuffixTextBold = 7;
		public static int CountdownView_isTimeTextBold = 8;
		public static int CountdownView_suffix = 9;
		public static int CountdownView_suffixDay = 10;
		public static int CountdownView_suffixDayLeftMargin = 11;
		public static int CountdownView_suffixDayRightMargin = 12;
		public static int CountdownView_suffixGravity = 13;
		public static int CountdownView_suffixHour = 14;
		public static int CountdownView_suffixHourLeftMargin = 15;
		public static int CountdownView_suffixHourRightMargin = 16;
		public static int CountdownView_suffixLRMargin = 17;
		public static int CountdownView_suffixMillisecond = 18;
		public static int CountdownView_suffixMillisecondLeftMargin = 19;
		public static int CountdownView_suffixMinute = 20;
		public static int CountdownView_suffixMinuteLeftMargin = 21;
		public static int CountdownView_suffixMinuteRightMargin = 22;
		public static int CountdownView_suffixSecond = 23;
		public static int CountdownView_suffixSecondLeftMargin = 24;
		public static int CountdownView_suffixSecondRightMargin = 25;
		public static int CountdownView_suffixTextColor = 26;
		public static int CountdownView_suffixTextSize = 27;
		public static int CountdownView_timeBgColor = 28;
		public static int CountdownView_timeBgDivisionLineColor = 29;
		public static int CountdownView_timeBgDivisionLineSize = 30;
		public static int CountdownView_timeBgRadius = 31;
		public static int CountdownView_timeBgSize = 32;
		public static int CountdownView_timeTextColor = 33;
		public static int CountdownView_timeTextSize = 34;
		public static int CustomCircleTextView_backColor = 0;
		public static int CustomCircleTextView_titleText = 1;
		public static int CustomCircleTextView_titleTextColor = 2;
		public static int CustomCircleTextView_titleTextSize = 3;
		public static int FlowLayout_debugDraw = 0;
		public static int FlowLayout_horizontalSpacing = 1;
		public static int FlowLayout_itemSpacing = 2;
		public static int FlowLayout_lineSpacing = 3;
		public static int FlowLayout_orientation = 4;
		public static int FlowLayout_verticalSpacing = 5;
		public static int FlowLayout_LayoutParams_layout_horizontalSpacing = 0;
		public static int FlowLayout_LayoutParams_layout_newLine = 1;
		public static int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
		public static int LoopView_awv_centerTextColor = 0;
		public static int LoopView_awv_dividerTextColor = 1;
		public static int LoopView_awv_initialPosition = 2;
		public static int LoopView_awv_isCurve = 3;
		public static int LoopView_awv_isLoop = 4;
		public static int LoopView_awv_itemsVisibleCount = 5;
		public static int LoopView_awv_lineSpace = 6;
		public static int LoopView_awv_outerTextColor = 7;
		public static int LoopView_awv_scaleX = 8;
		public static int LoopView_awv_textsize = 9;
		public static int LoopView_canLoop = 10;
		public static int LoopView_centerTextColor = 11;
		public static int LoopView_drawItemCount = 12;
		public static int LoopView_initPosition = 13;
		public static int LoopView_lineColor = 14;
		public static int LoopView_textsize = 15;
		public static int LoopView_topBottomTextColor = 16;
		public static int MaterialEditText_met_accentTypeface = 0;
		public static int MaterialEditText_met_autoValidate = 1;
		public static int MaterialEditText_met_baseColor = 2;
		public static int MaterialEditText_met_bottomTextSize = 3;
		public static int MaterialEditText_met_checkCharactersCountAtBeginning = 4;
		public static int MaterialEditText_met_clearButton = 5;
		public static int MaterialEditText_met_errorColor = 6;
		public static int MaterialEditText_met_floatingLabel = 7;
		public static int MaterialEditText_met_floatingLabelAlwaysShown = 8;
		public static int MaterialEditText_met_floatingLabelAnimating = 9;
		public static int MaterialEditText_met_floatingLabelPadding = 10;
		public static int MaterialEditText_met_floatingLabelText = 11;
		public static int MaterialEditText_met_floatingLabelTextColor = 12;
		public static int MaterialEditText_met_floatingLabelTextSize = 13;
		public static int MaterialEditText_met_helperText = 14;
		public static int MaterialEditText_met_helperTextAlwaysShown = 15;
		public static int MaterialEditText_met_helperTextColor = 16;
		public static int MaterialEditText_met_hideUnderline = 17;
		public static int MaterialEditText_met_iconLeft = 18;
		public static int MaterialEditText_met_iconPadding = 19;
		public static int MaterialEditText_met_iconRight = 20;
		public static int MaterialEditText_met_maxCharacters = 21;
		public static int MaterialEditText_met_minBottomTextLines = 22;
		public static int MaterialEditText_met_minCharacters = 23;
		public static int MaterialEditText_met_primaryColor = 24;
		public static int MaterialEditText_met_singleLineEllipsis = 25;
		public static int MaterialEditText_met_textColor = 26;
		public static int MaterialEditText_met_textColorHint = 27;
		public static int MaterialEditText_met_typeface = 28;
		public static int MaterialEditText_met_underlineColor = 29;
		public static int MaterialEditText_met_validateOnFocusLost = 30;
		public static int MaxHeightRecyclerView_maxHeight = 0;
		public static int MyEditText_ed_MaxLength = 0;
		public static int MyEditText_ed_MaxLengthTip = 1;
		public static int MyEditText_ed_btn_marginBottom = 2;
		public static int MyEditText_ed_btn_marginLeft = 3;
		public static int MyEditText_ed_btn_marginRight = 4;
		public static int MyEditText_ed_btn_marginTop = 5;
		public static int MyEditText_ed_clearIconSize = 6;
		public static int MyEditText_ed_clearMarginRight = 7;
		public static int MyEditText_ed_clearRes = 8;
		public static int MyEditText_ed_clear_gravity = 9;
		public static int MyEditText_ed_gravity = 10;
		public static int MyEditText_ed_hint = 11;
		public static int MyEditText_ed_hintColor = 12;
		public static int MyEditText_ed_isInputIcon = 13;
		public static int MyEditText_ed_lookIconSize = 14;
		public static int MyEditText_ed_lookIcon_checked = 15;
		public static int MyEditText_ed_lookIcon_uncheck = 16;
		public static int MyEditText_ed_lookMarginRight = 17;
		public static int MyEditText_ed_maxLengthMarginBottom = 18;
		public static int MyEditText_ed_maxLengthMarginLeft = 19;
		public static int MyEditText_ed_maxLengthMarginRight = 20;
		public static int MyEditText_ed_maxLengthMarginTop = 21;
		public static int MyEditText_ed_maxLengthTextColor = 22;
		public static int MyEditText_ed_maxLengthTextSize = 23;
		public static int MyEditText_ed_putIconTip = 24;
		public static int MyEditText_ed_pwdChar = 25;
		public static int MyEditText_ed_showMaxLenght = 26;
		public static int MyEditText_ed_singLeLine = 27;
		public static int MyEditText_ed_text = 28;
		public static int MyEditText_ed_textColor = 29;
		public static int MyEditText_ed_textSize = 30;
		public static int MyEditText_inputType = 31;
		public static int PagerSlidingTabStrip_pstsDividerColor = 0;
		public static int PagerSlidingTabStrip_pstsDividerPadding = 1;
		public static int PagerSlidingTabStrip_pstsIndicatorColor = 2;
		public static int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static int PagerSlidingTabStrip_pstsMaxLineWidth = 4;
		public static int PagerSlidingTabStrip_pstsScrollOffset = 5;
		public static int PagerSlidingTabStrip_pstsShouldExpand = 6;
		public static int PagerSlidingTabStrip_pstsTabBackground = 7;
		public static int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 8;
		public static int PagerSlidingTabStrip_pstsTextAllCaps = 9;
		public static int PagerSlidingTabStrip_pstsUnderlineColor = 10;
		public static int PagerSlidingTabStrip_pstsUnderlineHeight = 11;
		public static int PagerSlidingTabStrip_selectedTabTextColor = 12;
		public static int PagerSlidingTabStrip_tabTextSize = 13;
		public static int PagerSlidingTabStrip_underlineMarginTop = 14;
		public static int RippleBackground_rb_color = 0;
		public static int RippleBackground_rb_duration = 1;
		public static int RippleBackground_rb_radius = 2;
		public static int RippleBackground_rb_rippleAmount = 3;
		public static int RippleBackground_rb_scale = 4;
		public static int RippleBackground_rb_strokeWidth = 5;
		public static int RippleBackground_rb_type = 6;
		public static int RoundButton_btnCornerRadius = 0;
		public static int RoundButton_btnPressedRatio = 1;
		public static int RoundButton_btnSolidColor = 2;
		public static int RoundButton_btnStrokeColor = 3;
		public static int RoundButton_btnStrokeDashGap = 4;
		public static int RoundButton_btnStrokeDashWidth = 5;
		public static int RoundButton_btnStrokeWidth = 6;
		public static int RoundProgressBar_max = 0;
		public static int RoundProgressBar_roundColor = 1;
		public static int RoundProgressBar_roundProgressColor = 2;
		public static int RoundProgressBar_roundWidth = 3;
		public static int RoundProgressBar_style = 4;
		public static int RoundProgressBar_textColor = 5;
		public static int RoundProgressBar_textIsDisplayable = 6;
		public static int RoundProgressBar_textSize = 7;
		public static int RxSwipeCaptcha_captchaHeight = 0;
		public static int RxSwipeCaptcha_captchaWidth = 1;
		public static int RxSwipeCaptcha_matchDeviation = 2;
		public static int ScratchView_eraseSize = 0;
		public static int ScratchView_maskColor = 1;
		public static int ScratchView_maxPercent = 2;
		public static int ScratchView_watermark = 3;
		public static int SelectableRoundedImageView_android_scaleType = 0;
		public static int SelectableRoundedImageView_sriv_border_color = 1;
		public static int SelectableRoundedImageView_sriv_border_width = 2;
		public static int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
		public static int SelectableRoundedImageView_sriv_left_top_corner_radius = 4;
		public static int SelectableRoundedImageView_sriv_oval = 5;
		public static int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 6;
		public static int SelectableRoundedImageView_sriv_right_top_corner_radius = 7;
		public static int ShadowLayout_clickable = 0;
		public static int ShadowLayout_hl_angle = 1;
		public static int ShadowLayout_hl_bindTextView = 2;
		public static int ShadowLayout_hl_bottomShow = 3;
		public static int ShadowLayout_hl_centerColor = 4;
		public static int ShadowLayout_hl_cornerRadius = 5;
		public static int ShadowLayout_hl_cornerRadius_leftBottom = 6;
		public static int ShadowLayout_hl_cornerRadius_leftTop = 7;
		public static int ShadowLayout_hl_cornerRadius_rightBottom = 8;
		public static int ShadowLayout_hl_cornerRadius_rightTop = 9;
		public static int ShadowLayout_hl_dx = 10;
		public static int ShadowLayout_hl_dy = 11;
		public static int ShadowLayout_hl_endColor = 12;
		public static int ShadowLayout_hl_layoutBackground = 13;
		public static int ShadowLayout_hl_layoutBackground_clickFalse = 14;
		public static int ShadowLayout_hl_layoutBackground_true = 15;
		public static int ShadowLayout_hl_leftShow = 16;
		public static int ShadowLayout_hl_rightShow = 17;
		public static int ShadowLayout_hl_shadowBackColor = 18;
		public static int ShadowLayout_hl_shadowBackColorClicked = 19;
		public static int ShadowLayout_hl_shadowColor = 20;
		public static int ShadowLayout_hl_shadowHidden = 21;
		public static int ShadowLayout_hl_shadowHiddenBottom = 22;
		public static int ShadowLayout_hl_shadowHiddenLeft = 23;
		public static int ShadowLayout_hl_shadowHiddenRight = 24;
		public static int ShadowLayout_hl_shadowHiddenTop = 25;
		public static int ShadowLayout_hl_shadowLimit = 26;
		public static int ShadowLayout_hl_shadowOffsetX = 27;
		public static int ShadowLayout_hl_shadowOffsetY = 28;
		public static int ShadowLayout_hl_shadowSymmetry = 29;
		public static int ShadowLayout_hl_shapeMode = 30;
		public static int ShadowLayout_hl_startColor = 31;
		public static int ShadowLayout_hl_strokeColor = 32;
		public static int ShadowLayout_hl_strokeColor_true = 33;
		public static int ShadowLayout_hl_strokeWith = 34;
		public static int ShadowLayout_hl_text = 35;
		public static int ShadowLayout_hl_textColor = 36;
		public static int ShadowLayout_hl_textColor_true = 37;
		public static int ShadowLayout_hl_text_true = 38;
		public static int ShadowLayout_hl_topShow = 39;
		public static int ShadowLayout_shapeType = 40;
		public static int SlideLayout_sl_duration = 0;
		public static int SlideLayout_sl_slideSlop = 1;
		public static int SmoothCheckBox_color_checked = 0;
		public static int SmoothCheckBox_color_tick = 1;
		public static int SmoothCheckBox_color_unchecked = 2;
		public static int SmoothCheckBox_color_unchecked_stroke = 3;
		public static int SmoothCheckBox_duration = 4;
		public static int SmoothCheckBox_stroke_width = 5;
		public static int TriangleLabelView_backgroundColor = 0;
		public static int TriangleLabelView_corner = 1;
		public static int TriangleLabelView_isRestoreText = 2;
		public static int TriangleLabelView_labelBottomPadding = 3;
		public static int TriangleLabelView_labelCenterPadding = 4;
		public static int TriangleLabelView_labelTopPadding = 5;
		public static int TriangleLabelView_primaryText = 6;
		public static int TriangleLabelView_primaryTextColor = 7;
		public static int TriangleLabelView_primaryTextSize = 8;
		public static int TriangleLabelView_primaryTextStyle = 9;
		public static int TriangleLabelView_secondaryText = 10;
		public static int TriangleLabelView_secondaryTextColor = 11;
		public static int TriangleLabelView_secondaryTextSize = 12;
		public static int TriangleLabelView_secondaryTextStyle = 13;
		public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static int vericationCodeView_vcv_et_bg = 0;
		public static int vericationCodeView_vcv_et_cursor = 1;
		public static int vericationCodeView_vcv_et_inputType = 2;
		public static int vericationCodeView_vcv_et_number = 3;
		public static int vericationCodeView_vcv_et_text_color = 4;
		public static int vericationCodeView_vcv_et_text_size = 5;
		public static int vericationCodeView_vcv_et_width = 6;
		public static int webview_progressbar_max = 0;
		public static int webview_progressbar_progress = 1;
		public static int webview_progressbar_progressColor = 2;
		public static int webview_progressbar_progressHeight = 3;
		public static int[] AdCountDownView = { 2130903155, 2130903342,
				2130903343, 2130904813, 2130904847, 2130904848 };
		public static int[] AlignedTextView = { 2130903114, 2130903115,
				2130903116, 2130903117, 2130903118, 2130903119, 2130903120,
				2130903121, 2130903122, 2130903123 };
		public static int[] BubbleView = { 2130903101, 2130903109,
				2130903110, 2130903111, 2130903113, 2130903368 };
		public static int[] CirclePageIndicator = { 16842948,
				16842964, 2130903420, 2130903717, 2130904154, 2130904497,
				2130904664, 2130904734, 2130904735 };
		public static int[] CountdownView = { 2130903844, 2130903848,
				2130903849, 2130903851, 2130903852, 2130903854, 2130903855,
				2130903856, 2130903857, 2130904745, 2130904746, 2130904747,
				2130904748, 2130904749, 2130904750, 2130904751, 2130904752,
				2130904753, 2130904754, 2130904755, 2130904756, 2130904757,
				2130904758, 2130904759, 2130904760, 2130904761, 2130904764,
				2130904765, 2130904868, 2130904869, 2130904870, 2130904871,
				2130904872, 2130904873, 2130904874 };
		public static int[] CustomCircleTextView = { 2130903143,
				2130904889, 2130904891, 2130904892 };
		public static int[] FlowLayout = { 2130903593, 2130903816,
				2130903877, 2130903974, 2130904142, 2130904952 };
		public static int[] FlowLayout_LayoutParams = { 2130903959,
				2130903962, 2130903968 };
		public static int[] LoopView = { 2130903133, 2130903134,
				2130903135, 2130903136, 2130903137, 2130903138, 2130903139,
				2130903140, 2130903141, 2130903142, 2130903405, 2130903419,
				2130903611, 2130903837, 2130903972, 2130904849, 2130904901 };
		public static int[] MaterialEditText = { 2130904056, 2130904057,
				2130904058, 2130904059, 2130904060, 2130904061, 2130904062,
				2130904063, 2130904064, 2130904065, 2130904066, 2130904067,
				2130904068, 2130904069, 2130904070, 2130904071, 2130904072,
				2130904073, 2130904074, 2130904075, 2130904076, 2130904077,
				2130904078, 2130904079, 2130904080, 2130904081, 2130904082,
				2130904083, 2130904084, 2130904085, 2130904086 };
		public static int[] MaxHeightRecyclerView = { 2130904047 };
		public static int[] MyEditText = { 2130903626, 2130903627,
				2130903628, 2130903629, 2130903630, 2130903631, 2130903632,
				2130903633, 2130903634, 2130903635, 2130903636, 2130903637,
				2130903638, 2130903639, 2130903640, 2130903641, 2130903642,
				2130903643, 2130903644, 2130903645, 2130903646, 2130903647,
				2130903648, 2130903649, 2130903650, 2130903651, 2130903652,
				2130903653, 2130903654, 2130903655, 2130903656, 2130903841 };
		public static int[] PagerSlidingTabStrip = { 2130904202,
				2130904203, 2130904204, 2130904205, 2130904206, 2130904207,
				2130904208, 2130904209, 2130904210, 2130904211, 2130904212,
				2130904213, 2130904571, 2130904797, 2130904939 };
		public static int[] RippleBackground = { 2130904503, 2130904504,
				2130904505, 2130904506, 2130904507, 2130904508, 2130904509 };
		public static int[] RoundButton = { 2130903361, 2130903362,
				2130903363, 2130903364, 2130903365, 2130903366, 2130903367 };
		public static int[] RoundProgressBar = { 2130904042, 2130904525,
				2130904527, 2130904528, 2130904737, 2130904837, 2130904843,
				2130904845 };
		public static int[] RxSwipeCaptcha = { 2130903406, 2130903407,
				2130904013 };
		public static int[] ScratchView = { 2130903678, 2130904011,
				2130904050, 2130904966 };
		public static int[] SelectableRoundedImageView = { 16843037,
				2130904671, 2130904672, 2130904673, 2130904674, 2130904675,
				2130904676, 2130904677 };
		public static int[] ShadowLayout = { 2130903456, 2130903774,
				2130903775, 2130903776, 2130903777, 2130903778, 2130903779,
				2130903780, 2130903781, 2130903782, 2130903783, 2130903784,
				2130903785, 2130903786, 2130903787, 2130903788, 2130903789,
				2130903790, 2130903791, 2130903792, 2130903793, 2130903794,
				2130903795, 2130903796, 2130903797, 2130903798, 2130903799,
				2130903800, 2130903801, 2130903802, 2130903803, 2130903804,
				2130903805, 2130903806, 2130903807, 2130903808, 2130903809,
				2130903810, 2130903811, 2130903812, 2130904582 };
		public static int[] SlideLayout = { 2130904658, 2130904659 };
		public static int[] SmoothCheckBox = { 2130903498, 2130903499,
				2130903500, 2130903501, 2130903625, 2130904736 };
		public static int[] TriangleLabelView = { 2130903145, 2130903544,
				2130903847, 2130903889, 2130903890, 2130903892, 2130904193,
				2130904194, 2130904195, 2130904196, 2130904563, 2130904564,
				2130904565, 2130904566 };
		public static int[] ViewPagerIndicator = { 2130904957 };
		public static int[] vericationCodeView = { 2130904944, 2130904945,
				2130904946, 2130904947, 2130904948, 2130904949, 2130904950 };
		public static int[] webview_progressbar = { 2130904042,
				2130904197, 2130904200, 2130904201 };

		private styleable() {}
	}
	
	public static final class xml {
		public static int network_security_config = 0x7f130000;
		public static int provider_paths = 0x7f130001;
		public static int tag_glide = 0x7f130007;

		private xml() {}
	}
}
