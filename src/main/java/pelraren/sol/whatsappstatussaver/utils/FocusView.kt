/*
 * Draws a grey overlay across the whole view, cuts a clear window out of it starting at pixel (30,
 * 370), places a pointer bitmap, and reports taps inside that window to a registered listener. The
 * window's right and bottom edges are recomputed from the view width on every draw. onTouchEvent
 * reads those same fields, so its hit test matches the drawn window only after a draw has run.
 * Taps outside the window fall through to normal View handling.
 */
package pelraren.sol.whatsappstatussaver.utils

import pelraren.sol.whatsappstatussaver.R
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

class FocusView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val overlayPaint = Paint()
    private val clearPaint = Paint()

    private var focusWindowClickListener: FocusClickListener? = null

    private var focusRight: Float = 370F
    private var focusBottom: Float = 771F

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawing into a separate layer lets the CLEAR mode below erase only this view's overlay
        // pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // For a 1080-pixel-wide view, right is 1080 / 3 + 10 = 370 and bottom is 370 * 1.07 + 370
        // = 765.9.
        focusRight = ((width.toFloat() / 3) + 10)
        focusBottom = focusRight * 1.07F + 370F

        overlayPaint.color = ContextCompat.getColor(context, R.color.grey_overlay)

        canvas.drawRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            overlayPaint
        )
        // The bitmap is decoded from resources on every draw and placed at fixed pixel offsets.
        canvas.drawBitmap(BitmapFactory.decodeResource(resources, R.drawable.view_pointing), 100F, 700F, null)
        // Clears the focus window out of the grey overlay
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(30F, 370F, focusRight, focusBottom, 15F, 15F, clearPaint)
        } else {
            canvas.drawRect(30F, 370F, focusRight, focusBottom, clearPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (focusWindowClickListener != null) {
            // With a listener set, a null event or any action other than ACTION_DOWN returns the
            // result of performClick, so only a press is hit-tested.
            if (event == null || event.action != MotionEvent.ACTION_DOWN) {
                return performClick()
            } else if (!(event.x < 30 || event.x > focusRight)) {
                if (!(event.y < 370 || event.y > focusBottom)) {
                    focusWindowClickListener!!.onFocusWindowClick()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setFocusWindowClickListener(focusWindowClickListener: FocusClickListener) {
        this.focusWindowClickListener = focusWindowClickListener
    }

    interface FocusClickListener {
        fun onFocusWindowClick()
    }
}
