package com.privovio.captcha

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.privovio.captcha.extension.spToPx
import kotlin.math.roundToInt
import kotlin.random.Random

class CaptchaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyCaptchaCaptchaViewStyle,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        /**
         * Default minimum text size, see
         *  - [CaptchaView.minTextSize]
         *  - [CaptchaView.maxTextSize]
         *  - [CaptchaView.sizeStepGranularity].
         */
        private val DEFAULT_MIN_TEXT_SIZE = spToPx(12)

        /**
         * Default max text size.
         *
         * @see [DEFAULT_MIN_TEXT_SIZE]
         */
        private val DEFAULT_MAX_TEXT_SIZE = spToPx(36)

        /**
         * Default granularity used for the steps between min and max.
         *
         * @see [DEFAULT_MIN_TEXT_SIZE]
         */
        private val DEFAULT_SIZE_STEP_GRANULARITY = spToPx(0.5)
    }

    /**
     * Placement is stored as fractions, so the same characters can be laid out again at any view
     * size.
     */
    data class TextBeforeDrawInformation(
        val xPercent: Float,
        val yPercent: Float,
        val skewX: Float,
        val typeface: Typeface,
        val char: String
    )

    /**
     * These are pixel positions for the current view size and textSize, rebuilt on every measure.
     */
    data class TextDraw(
        val xPosition: Float,
        val yPosition: Float,
        val skewX: Float,
        val typeface: Typeface,
        val char: String
    )

    enum class Mode constructor(val value: Int) {

        /**
         * 0 ~ 9
         */
        NUMBER(0),

        /**
         * 大小寫英文
         */
        LATIN_ALPHABET(1),

        /**
         * 0 ~ 9、大小寫英文
         */
        ALPHA_NUMERIC_CHARTERS(2);

        companion object {

            /**
             * Unknown values fall back to NUMBER.
             */
            fun fromValue(value: Int): Mode =
                values().firstOrNull { it.value == value } ?: NUMBER

        }

    }

    private val paint: Paint

    private val textBounds = Rect()

    /**
     * The kind of characters used for the captcha text. Setting it regenerates the text.
     */
    var mode: Mode = Mode.NUMBER
        set(value) {
            field = value
            refresh()
        }

    /**
     * Number of characters
     */
    var length: Int = 6
        set(value) {
            // The size uses the last measured width, which is 0 before the first measure pass. In
            // that case no step fits and the size stays at the clamped estimate.
            field = value
            textSize = computeTextSize(
                paint, length,
                measuredWidth,
                minTextSize,
                maxTextSize,
                sizeStepGranularity
            )
            refresh()
        }

    /**
     * Minimum text size for this text view, in pixels. Unless this is
     * specified by the Theme or a style, the default minimum text size is
     * [CaptchaView.DEFAULT_MIN_TEXT_SIZE].
     *
     * @see [CaptchaView.minTextSize]
     *
     * @see [CaptchaView.maxTextSize]
     *
     * @see [CaptchaView.sizeStepGranularity]
     */
    var minTextSize: Float = DEFAULT_MIN_TEXT_SIZE
        set(value) {
            field = value.coerceAtMost(maxTextSize)
            textSize = computeTextSize(
                paint, length,
                measuredWidth,
                value,
                maxTextSize,
                sizeStepGranularity
            )
            refresh()
        }

    /**
     * Maximum text size for this text view, in pixels. Unless this is
     * specified by the Theme or a style, the default max text size is
     * [CaptchaView.DEFAULT_MAX_TEXT_SIZE]. It is never less than [CaptchaView.minTextSize].
     *
     * @see [CaptchaView.minTextSize]
     * @see [CaptchaView.maxTextSize]
     * @see [CaptchaView.sizeStepGranularity]
     */
    var maxTextSize: Float = DEFAULT_MAX_TEXT_SIZE
        set(value) {
            field = value.coerceAtLeast(minTextSize)
            textSize = computeTextSize(
                paint, length,
                measuredWidth,
                minTextSize,
                field,
                sizeStepGranularity
            )
            refresh()
        }

    /**
     * The step, in pixels, between the candidate text sizes tried from the
     * estimated size up to the max text size.
     *
     * @see [CaptchaView.minTextSize]
     *
     * @see [CaptchaView.maxTextSize]
     *
     * @see [CaptchaView.sizeStepGranularity]
     */
    var sizeStepGranularity: Float = DEFAULT_SIZE_STEP_GRANULARITY
        set(value) {
            field = value
            textSize = computeTextSize(
                paint, length,
                measuredWidth,
                minTextSize,
                maxTextSize,
                sizeStepGranularity
            )
            refresh()
        }

    /**
     * The computed size of the text, picked between [CaptchaView.minTextSize]
     * and [CaptchaView.maxTextSize]
     */
    var textSize: Float = minTextSize
        private set

    /**
     * The color of the text
     */
    var textColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Captcha text. It is generated by [CaptchaView.mode] and [CaptchaView.length]
     */
    private var captchaText: String

    /**
     * The information before draw the text on the canvas
     */
    private var textBeforeDrawInformation: List<TextBeforeDrawInformation>

    /**
     * The text related information that is ready to draw on the canvas
     */
    private var textDraws: List<TextDraw> = emptyList()

    init {
        // The paint is created first because the property setters in the try block use it.
        paint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textSize = this@CaptchaView.textSize
        }

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CMoneyCaptchaView,
            defStyleAttr,
            defStyleRes
        )
        try {
            // Each setter below regenerates the text and recomputes the size using whatever values
            // are already set, so paint must exist before this point.
            mode = Mode.fromValue(
                typedArray.getInteger(
                    R.styleable.CMoneyCaptchaView_cmoneyCaptchaMode,
                    Mode.NUMBER.value
                )
            )
            length = typedArray.getInteger(R.styleable.CMoneyCaptchaView_cmoneyCaptchaLength, 6)
            val styledMinTextSize = typedArray.getDimension(
                R.styleable.CMoneyCaptchaView_cmoneyCaptchaMinTextSize,
                DEFAULT_MIN_TEXT_SIZE
            )
            minTextSize = styledMinTextSize
            maxTextSize = typedArray.getDimension(
                R.styleable.CMoneyCaptchaView_cmoneyCaptchaMaxTextSize,
                DEFAULT_MAX_TEXT_SIZE
            ).coerceAtLeast(styledMinTextSize)
            minTextSize = styledMinTextSize
            sizeStepGranularity = typedArray.getDimension(
                R.styleable.CMoneyCaptchaView_cmoneyCaptchaSizeStepGranularity,
                DEFAULT_SIZE_STEP_GRANULARITY
            )
            // Only the list's default color is used; state-specific colors are ignored. A missing
            // attribute falls back to the library's color resource.
            textColor = typedArray.getColorStateList(R.styleable.CMoneyCaptchaView_cmoneyCaptchaTextColor)
                ?.defaultColor
                ?: ContextCompat.getColor(context, R.color.captcha_default_textColor)
        } finally {
            // This runs in finally so the TypedArray is recycled even if reading an attribute
            // throws.
            typedArray.recycle()
        }

        // These non-null properties must be definitely assigned here. The setters above already
        // ran refresh, and this draws a new text and new placement fractions; textDraws stays as
        // the last setter built it until the next measure.
        captchaText = generateText()
        textBeforeDrawInformation = buildTextBeforeDrawInformation()
    }

    /**
     * Generate the text according to [CaptchaView.mode] and [CaptchaView.length]
     *
     * It will return 0~9, latin alphabet or both by [CaptchaView.mode]
     *
     * @return The generate text
     */
    private fun generateText() = when (mode) {
        Mode.NUMBER -> Captcha.randomNumber(length)
        Mode.LATIN_ALPHABET -> Captcha.randomLatinAlphabet(length)
        Mode.ALPHA_NUMERIC_CHARTERS -> Captcha.randomAlphaNumericCharters(length)
    }

    /**
     * Build the information for draw texts on the canvas.
     *
     * @return The information for draw texts on the canvas.
     */
    private fun buildTextBeforeDrawInformation(): List<TextBeforeDrawInformation> {
        return captchaText.mapIndexed { index, char ->
            TextBeforeDrawInformation(
                char = char.toString(),
                typeface = run {
                    // nextInt(4) yields 0 to 3, so each of the four families is equally likely.
                    val typeface = when (Random.nextInt(4)) {
                        0 -> Typeface.DEFAULT
                        1 -> Typeface.MONOSPACE
                        2 -> Typeface.SANS_SERIF
                        3 -> Typeface.SERIF
                        else -> Typeface.DEFAULT
                    }
                    val style = when (Random.nextInt(2)) {
                        1 -> Typeface.BOLD
                        else -> Typeface.NORMAL
                    }
                    Typeface.create(typeface, style)
                },
                skewX = Random.nextDouble(-0.4, 0.4).toFloat(),
                xPercent = run {
                    // Each character gets its own horizontal slot, so the characters keep their
                    // left-to-right order. With length 4, index 2 lands between 0.5 and 0.75.
                    val width = 1.0 / length
                    Random.nextDouble(width * index, width * (index + 1)).toFloat()
                },
                yPercent = Random.nextDouble( 0.0, 1.0).toFloat()
            )
        }
    }

    /**
     * Create the [TextDraw] from [textBeforeDrawInformation]. The x, y position we should calculate
     * in this stage is the position in the [CaptchaView] because we can get the information from
     * [CaptchaView.onMeasure], such as measured width, measured height
     *
     * @param width The measured width
     * @param height The measured height
     * @return The information ready for draw on the canvas
     */
    private fun createTextDraws(width: Int, height: Int): List<TextDraw> {
        return textBeforeDrawInformation.map { information ->
            paint.run {
                textSize = this@CaptchaView.textSize
                textSkewX = information.skewX
                typeface = information.typeface
                getTextBounds(information.char, 0, 1, this@CaptchaView.textBounds)
            }

            val characterWidth = this.textBounds.width().toFloat()

            // This keeps a margin of a third of the glyph width on the left, and the same margin
            // plus the glyph width on the right. For a width of 300 and a glyph width of 30, x
            // runs from 10 to 260, so an xPercent of 0.5 gives 135.
            val xPositionMin = characterWidth * 0.33333333f
            val xPosition = run {
                val xPositionMax = width.toFloat() - xPositionMin - characterWidth
                val xPositionScope = xPositionMax - xPositionMin
                (information.xPercent * xPositionScope) + xPositionMin
            }

            // The baseline ranges from the ascent to the height minus the descent, so the glyph
            // stays inside vertically. With a height of 100, an ascent of 28 and a descent of 7, a
            // yPercent of 0.5 gives 60.5.
            val yPosition = run {
                val ascent = Math.abs(paint.ascent())
                val descent = paint.descent()
                val yPositionMin = ascent
                val yPositionScope = height - yPositionMin - descent
                ((information.yPercent * yPositionScope) + yPositionMin)
            }

            TextDraw(
                char = information.char,
                xPosition = xPosition,
                yPosition = yPosition,
                skewX = information.skewX,
                typeface = information.typeface
            )
        }
    }

    /**
     * Check whether [text] drawn with [newSize] fits into [availableWidth].
     *
     * @param paint             The paint to measure the text with
     * @param text              The text to measure.
     * @param availableWidth    The available for draw text horizontal pixels.
     * @param oldBestSize       The size returned when the text does not fit.
     * @param newSize           The size to try.
     * @return [newSize] if the text fits, otherwise [oldBestSize]
     */
    private fun pickTextSize(paint: Paint, text: String, availableWidth: Float, oldBestSize: Float, newSize: Float): Float {
        paint.textSize = newSize
        paint.getTextBounds(text, 0, text.length, this@CaptchaView.textBounds)
        // The comparison is strict, so text exactly as wide as the limit does not fit. This call
        // changes the given paint's textSize and overwrites textBounds.
        return if ((this@CaptchaView.textBounds.width().toFloat()) < availableWidth) newSize else oldBestSize
    }

    /**
     * Find the largest text size with which [length] characters fit into 80% of [availableWidth].
     * @param paint             The paint to find the text size
     * @param length            The number of characters.
     * @param availableWidth    The horizontal length of the area for draw text.
     * @param minTextSize       The allowed text minimum size for [paint].
     * @param maxTextSize       The allowed text maximum size for [paint].
     * @param sizeStepGranularity  The granularity of the size step.
     * @return The size of the text.
     */
    private fun computeTextSize(
        paint: Paint,
        length: Int,
        availableWidth: Int,
        minTextSize: Float,
        maxTextSize: Float,
        sizeStepGranularity: Float
    ): Float {
        // Only 80% of the width is counted as available for the text.
        val targetWidth = (availableWidth * 0.8f)
        // The size is measured on length copies of "G" rather than the real text, so it does not
        // change when the text is regenerated.
        val text = StringBuilder().apply {
            repeat(length) {
                append("G")
            }
        }.toString()
        @Suppress("LocalVariableName")
        val TEXT_SIZE_EXPAND = 2 // Subtracted from the estimated size per character.
        // This estimates the size per character, then clamps it into the allowed range. For
        // example, a width of 500 and a length of 6 give a target of 400; 400 / 6 rounds to 67,
        // and minus 2 gives 65.
        val initialSize = ((targetWidth / length.toFloat()).roundToInt() - TEXT_SIZE_EXPAND)
            .toFloat()
            .coerceAtLeast(minTextSize)
            .coerceAtMost(maxTextSize)

        // Start from the estimated size and step up to the max size.
        var bestSize = initialSize
        // Measuring on a copy leaves the view's own paint untouched.
        var textPaint = Paint(paint)
        var currentTextSize = initialSize
        // Stepping up from the estimate keeps the last size whose text still fits, so the result
        // is the largest fitting step. If none fits, the estimate stays. sizeStepGranularity must
        // be positive or this loop never ends.
        while (currentTextSize <= maxTextSize) {
            bestSize = pickTextSize(
                paint = textPaint,
                text = text,
                availableWidth = targetWidth,
                oldBestSize = bestSize,
                newSize = currentTextSize
            )
            currentTextSize += sizeStepGranularity
        }

        // Try the max size when the best size exceeds it.
        if (bestSize > maxTextSize) {
            return pickTextSize(
                paint = textPaint,
                text = text,
                availableWidth = targetWidth,
                oldBestSize = bestSize,
                newSize = maxTextSize
            )
        }

        return bestSize
    }

    override  fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The size is reset here because the shared paint is also changed while measuring in
        // createTextDraws.
        paint.textSize = textSize
        paint.color = textColor
        textDraws.forEach {
            paint.typeface = it.typeface
            paint.textSkewX = it.skewX
            canvas?.drawText(it.char, it.xPosition, it.yPosition, paint)
            paint.textSkewX = 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        textSize = computeTextSize(
            paint = paint,
            length = this.length,
            availableWidth = measuredWidth,
            minTextSize = this.minTextSize,
            maxTextSize = this.maxTextSize,
            sizeStepGranularity = this.sizeStepGranularity
        )
        // The stored fractions are reused, so a relayout moves the characters but keeps the same
        // text. Only refresh draws new random values.
        textDraws = createTextDraws(measuredWidth, measuredHeight)
    }

    /**
     * Regenerate text and refresh view.
     */
    fun refresh() {
        this.captchaText = generateText()
        this.textBeforeDrawInformation = buildTextBeforeDrawInformation()

        // This uses the laid-out width and height, not the measured ones. invalidate only redraws
        // and does not request a new layout.
        this.textDraws = createTextDraws(width, height)

        invalidate()
    }

    /**
     * Verify input text and check [captchaText].
     *
     * @param input The input text you want to verify
     * @return True if they are the same.
     */
    fun verify(input: String): Boolean = input == captchaText
}
