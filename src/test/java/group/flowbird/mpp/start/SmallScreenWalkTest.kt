/*
 * Walks on foot from the launcher to every tab of the main screen on a 360 x 740 dp phone,
 * touching controls the way a finger would. After each screen settles, assertUsable gathers every
 * shown control that has an id and is clickable or editable. It skips subtrees hidden under a
 * later clickable sibling, then runs faults on each control. faults rejects a control that has
 * zero size, lies off the screen, or loses its centre touch to another view. hit repeats
 * ViewGroup's touch dispatch on the measured layout to find which view would receive that touch.
 */
package group.flowbird.mpp.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.views.CustomBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: on each screen every control
 * that shows has a size, lies on the screen and is the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class SmallScreenWalkTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own driver, backend and
     * screenshot count.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun eachControlFromTheLoginToEveryTabHasASizeLiesOnTheScreenAndTakesATouch() {
        driver.startBackend()
        driver.signUp(USER, PASSWORD)
        driver.launch()
        // The launcher activity moves on by itself; the screen it starts next must be the login.
        val login = driver.next() as LoginActivity
        assertUsable(login.window.decorView, "login")

        touch(login, "registerButton")
        // Polls, idling the looper, until a dialog is actually showing.
        val registration = driver.waitFor("the account type dialog") { driver.shownDialog() }
        assertUsable(registration.window!!.decorView, "account type dialog")
        // The dialog is dismissed and the looper idled so it no longer covers the login screen
        // during the next checks.
        registration.dismiss()
        driver.idle()

        touch(login, "loginWithEmailButton")
        // The e-mail fields appear only after the e-mail button is touched.
        assertTrue("the e-mail form shows", driver.view<View>(login, "loginEditText")!!.isShown)
        assertUsable(login.window.decorView, "e-mail login")
        driver.type(login, "loginEditText", USER)
        driver.type(login, "passwordEditText", PASSWORD)
        touch(login, "loginOkButton")

        val main = driver.next() as MainActivity
        val tabs: CustomBottomNavigationView = driver.waitFor("the bottom navigation") { driver.view(main, "bottom_navigation_view") }
        assertUsable(main.window.decorView, "map")
        // Each child of the bottom navigation is touched in order, and the selected item must then
        // be the item at that same index.
        for (index in 0 until tabs.childCount) {
            driver.touch(main, tabs.getChildAt(index))
            assertEquals("tab ${index + 1} is selected", tabs.getItemByIndex(index)!!.id, tabs.selectedItemId)
            assertUsable(main.window.decorView, "tab ${index + 1}")
        }
    }

    /** A touch at the centre of the control, once it is shown as a user can use it. */
    private fun touch(activity: Activity, idName: String) {
        val control: View = driver.view(activity, idName) ?: error("no $idName")
        // Compared with an empty list so that a failure message names every fault at once.
        assertEquals("$idName is usable", emptyList<String>(), faults(activity.window.decorView, control))
        driver.touch(activity, control)
    }

    private fun assertUsable(root: View, screen: String) {
        driver.idle()
        val controls = mutableListOf<View>()
        fun collect(v: View) {
            // A hidden view is left out together with its whole subtree.
            if (!v.isShown) return
            // Only controls that have an id are collected. Layout containers that happen to be
            // clickable without an id are not checked.
            if ((v.isClickable || v is EditText) && v.id != View.NO_ID) controls += v
            if (v !is ViewGroup) return
            val children = (0 until v.childCount).map(v::getChildAt)
            children.forEachIndexed { i, child ->
                // a screen laid over this one (a later sibling group that takes touches and covers it whole) hides it
                val covered = children.drop(i + 1).any {
                    it is ViewGroup && it.isShown && it.isClickable && it.left <= child.left && it.top <= child.top && it.right >= child.right && it.bottom >= child.bottom
                }
                if (!covered) collect(child)
            }
        }
        collect(root)
        assertEquals("controls of the $screen screen", emptyList<String>(), controls.flatMap { faults(root, it) })
    }

    /** 0 px, off the screen (sideways only inside a scrolling list), or another view takes its touch. */
    private fun faults(root: View, v: View): List<String> {
        val name = name(v)
        if (!v.isShown || v.width == 0 || v.height == 0) return listOf("$name is not shown or 0 px")
        val r = place(v)
        // True when any ancestor scrolls; such a control may extend past the top or bottom until
        // it is scrolled into view.
        val inList = generateSequence(v.parent as? View) { it.parent as? View }.any(::scrolls)
        // Sideways limits always apply. Vertical limits apply only outside a scrolling ancestor.
        // For example, a list row from y 700 to 820 on a 740 px root passes.
        val off = r[0] < 0 || r[2] > root.width || !inList && (r[1] < 0 || r[3] > root.height)
        if (off) return listOf("$name at ${r.toList()} is off the ${root.width} x ${root.height} screen")
        val x = (r[0] + r[2]) / 2f
        val y = (r[1] + r[3]) / 2f
        // A centre below the screen, which is only allowed inside a list, cannot be touched yet,
        // so no hit test is done for it.
        if (y >= root.height) return emptyList()
        val reached = hit(root, x, y)
        // The touch counts as taken when it lands on the control itself or on any view inside it.
        val takes = generateSequence(reached) { it.parent as? View }.any { it === v }
        return if (takes) emptyList() else listOf("$name: a touch at its centre reaches ${reached?.let(::name)}")
    }

    private fun name(v: View) =
        v.javaClass.simpleName + if (v.id == View.NO_ID) "" else " " + v.resources.getResourceEntryName(v.id)

    private fun place(v: View): IntArray {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return intArrayOf(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }

    /**
     * These containers scroll their content and also take touches themselves, for dragging.
     */
    private fun scrolls(v: View) = v is ScrollView || v is NestedScrollView || v is HorizontalScrollView ||
        v is RecyclerView || v is AbsListView || v is ViewPager || v is ViewPager2

    /** The view that a finger at (x, y) of [v] lands on: the top child under it first, as ViewGroup dispatches. */
    private fun hit(v: View, x: Float, y: Float): View? {
        if (v is ViewGroup) {
            // Children are sorted by z and then by index, then reversed. For example, A(z 0, index
            // 0), B(z 0, index 1) and C(z 2, index 2) are tried in the order C, B, A.
            val children = (0 until v.childCount).map(v::getChildAt).withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }.reversed()
            for (c in children) {
                if (c.visibility != View.VISIBLE) continue
                // Converts the point into the child's coordinates by adding the parent's scroll
                // and subtracting the child's offset and translation.
                val cx = x + v.scrollX - c.left - c.translationX
                val cy = y + v.scrollY - c.top - c.translationY
                // The first child, topmost first, that yields a touch-taking view wins; a child
                // that yields null lets the search try the next one down.
                if (cx >= 0 && cy >= 0 && cx < c.width && cy < c.height) hit(c, cx, cy)?.let { return it }
            }
        }
        // Returns null when the view takes no touches, so the caller keeps searching its lower
        // siblings.
        return v.takeIf { it.isClickable || it.isLongClickable || it is EditText || scrolls(it) }
    }

    private companion object {
        const val USER = "walker@example.com"
        const val PASSWORD = "Secret-123"
    }
}
