/*
 * Drives ActivityImgShow's image with synthetic touch events under Robolectric and checks the
 * image matrix they leave behind. touch builds one MotionEvent with a pointer for each coordinate
 * pair and dispatches it to the img view. assertMatrix compares all nine matrix values within a
 * small tolerance. The first test drags and then pinches; the second clicks back and expects the
 * activity to finish.
 */
package com.evraria.module_main

import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.ImageView
import com.evraria.module_main.activity.ActivityImgShow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImgShowTest {
    private val activity = Robolectric.buildActivity(ActivityImgShow::class.java).setup().get()
    private val img = activity.findViewById<ImageView>(R.id.img)

    /** Sends one event with a finger at each of points (x0, y0, x1, y1...). */
    private fun touch(action: Int, vararg points: Float) {
        // A trailing odd coordinate is dropped; for example, four floats make two pointers, with
        // ids 0 and 1.
        val count = points.size / 2
        val ids = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = points[2 * it]; y = points[2 * it + 1] } }
        val now = SystemClock.uptimeMillis()
        img.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    private fun assertMatrix(expected: Matrix) {
        val want = FloatArray(9).also { expected.getValues(it) }
        val got = FloatArray(9).also { img.imageMatrix.getValues(it) }
        assertArrayEquals(want, got, 0.001f)
    }

    @Test
    fun oneFingerDragsAndTwoFingersZoomAroundTheirMidpoint() {
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 120f, 110f)
        touch(MotionEvent.ACTION_MOVE, 130f, 140f)
        touch(MotionEvent.ACTION_UP, 130f, 140f)
        // Down at (100, 100) and the last move at (130, 140) give the expected shift of 30 and 40,
        // whatever the middle move was.
        val dragged = Matrix().apply { postTranslate(30f, 40f) }
        assertMatrix(dragged)

        // The next gesture starts from where the last one left the image.
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        // Pointer index 1 goes down; its index, shifted, is or-ed into the action as Android
        // encodes it.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 200f, 100f)
        touch(MotionEvent.ACTION_MOVE, 75f, 100f, 225f, 100f)
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 75f, 100f, 225f, 100f)
        // Moves after a finger lifts change nothing until the next touch-down.
        touch(MotionEvent.ACTION_MOVE, 10f, 10f)
        // The fingers start 100 apart and end 150 apart, so the scale is 1.5 about their midpoint
        // (150, 100), applied after the earlier drag.
        assertMatrix(Matrix(dragged).apply { postScale(1.5f, 1.5f, 150f, 100f) })
    }

    @Test
    fun backFinishes() {
        activity.findViewById<Button>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
