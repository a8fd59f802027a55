/*
 * Cycles a CarouselTextSwitcher through a fixed list of texts on the main thread. start validates
 * the list, sets the running flag and launches the loop. Each pass shows the next text, then waits
 * the animation time plus the interval, 500 + 3500 = 4000 ms. stop clears the flag and cancels the
 * job.
 */
package app.ui.carousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import painter.CarouselTextSwitcher

class AdContainer(private val textSwitcher: CarouselTextSwitcher?, private val texts: List<CharSequence>) {

    private var currentIndex: Int = 0

    // 切换间隔（毫秒）
    private var switchInterval: Long = 3500L

    // 动画时长（毫秒）
    private var animationDuration: Long = 500L

    private var isRunning = false

    private var loopJob: Job? = null

    fun stop() {
        // The running loop is cancelled at once, including during its current delay.
        isRunning = false
        loopJob?.cancel()
    }

    fun start() {
        // An empty list fails here, because the loop indexes texts.
        if (texts.isEmpty()) throw IndexOutOfBoundsException("")
        isRunning = true

        startLoop()

        // 动画效果
        textSwitcher?.inAnimation?.duration = animationDuration
        textSwitcher?.outAnimation?.duration = animationDuration
    }

    fun startLoop() {
        // 循环切换文本
        loopJob?.cancel()
        loopJob = CoroutineScope(Dispatchers.Main).launch {
            while (isRunning && isActive) {
                // Advancing before the first setText means three texts show in the order 1, 2, 0,
                // 1.
                currentIndex = if (currentIndex < texts.size - 1) currentIndex + 1 else 0

                textSwitcher?.setText(texts[currentIndex])

                // 延迟
                delay(animationDuration + switchInterval)
            }
        }
    }
}
