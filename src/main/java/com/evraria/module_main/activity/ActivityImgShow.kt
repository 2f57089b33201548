/*
 * Lets the user drag the image with one finger and pinch-zoom it with two by rewriting the
 * ImageView's image matrix in a touch listener. When a gesture starts, the view's current matrix
 * is copied into currentMatrix. Each move rebuilds matrix from that copy plus the whole offset or
 * scale since the start, so steps do not compound per event. mode selects drag or zoom, and
 * lifting any finger resets it, so later moves do nothing until a new first touch. distance and
 * mid measure the first two pointers of the event.
 */
package com.evraria.module_main.activity

import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View

import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.databinding.ActivityImgShowBinding

class ActivityImgShow : BaseViewModelActivity<ActivityImgShowBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityImgShowBinding {
        return ActivityImgShowBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.back.setOnClickListener { finish() }
        binding.img.setOnTouchListener(object : View.OnTouchListener {
            // matrix is written to the view after every event; currentMatrix is the snapshot taken
            // when a drag or zoom starts.
            private val matrix = Matrix()
            private val currentMatrix = Matrix()

            // 0 means idle: moves in this mode change nothing.
            private var mode = 0 // 用于标记模式
            val DRAG = 1
            val ZOOM = 2

            private val startPoint = PointF() // 开始点
            private var midPoint:PointF? = null // 中心点
            private var startDis = 0f
            override fun onTouch(v: View?, event: MotionEvent): Boolean {

                // Masking removes the pointer-index bits, so a second finger going down or up
                // matches ACTION_POINTER_DOWN/UP.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        mode = DRAG
                        currentMatrix.set(binding.img.imageMatrix)// 记录ImageView当前的缩放倍数
                        startPoint[event.x] = event.y // 开始点
                    }
                    MotionEvent.ACTION_MOVE -> if (mode == DRAG) {
                        // Example: down at (100, 200) and now at (130, 180) gives a translation of
                        // (30, -20) applied to the snapshot.
                        val dx = event.x - startPoint.x // 得到x轴的移动距离
                        val dy = event.y - startPoint.y // 得到y轴的移动距离

                        matrix.set(currentMatrix) // 在没有进行移动之前的位置基础上进行移动
                        matrix.postTranslate(dx, dy)
                    } else if (mode == ZOOM) {
                        val endDis = distance(event) // 结束距离
                        // 仅当本次双指按下时已记录中心点才缩放
                        if (endDis > 10f && startDis > 10f) { // 两个手指并拢在一起的时候像素大于10
                            // Example: fingers 100 px apart at the second touch and 150 px now
                            // give a scale of 1.5 around the recorded midpoint.
                            val scale = endDis / startDis // 得到缩放倍数
                            // 在没有进行缩放之前的倍数基础上进行缩放
                            matrix.set(currentMatrix)
                            matrix.postScale(scale, scale, midPoint!!.x, midPoint!!.y)
                        }
                    }
                    MotionEvent.ACTION_UP -> mode = 0
                    // Lifting either finger ends the zoom, and the remaining finger does not drag
                    // until a fresh ACTION_DOWN.
                    MotionEvent.ACTION_POINTER_UP -> mode = 0
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        mode = ZOOM
                        startDis = distance(event) // 得到两个手指之间的距离
                        // Fingers starting 10 px apart or closer leave midPoint and the snapshot
                        // unchanged, and moves then skip scaling.
                        if (startDis > 10f) { // 两个手指并拢在一起的时候像素大于10
                            midPoint = mid(event)
                            currentMatrix.set(binding.img.imageMatrix) // 记录ImageView当前的缩放倍数
                        }
                    }

                }
                // Events that compute nothing reassign the last matrix, so the image stays where
                // the previous move left it.
                binding.img.imageMatrix = matrix
                // Consuming every event keeps the MOVE and POINTER events coming to this listener.
                return true
            }

        })

    }
    /**
     * Needs at least two pointers. Zoom mode exists only between a second finger going down and a
     * finger going up, so that holds there. Example: pointers at (0, 0) and (3, 4) are 5 px apart.
     */
    fun distance(event: MotionEvent): Float {
        val dx = event.getX(1) - event.getX(0)
        val dy = event.getY(1) - event.getY(0)
        return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    /**
     * 返回两点之间的中点
     */
    fun mid(event: MotionEvent): PointF {
        // Example: pointers at (0, 0) and (100, 50) give the midpoint (50, 25).
        val midX = (event.getX(1) + event.getX(0)) / 2
        val midY = (event.getY(1) + event.getY(0)) / 2
        return PointF(midX, midY)
    }
}
