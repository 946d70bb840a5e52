package app.sync

import app.files.FilesViewModel
import app.files.SearchTask
import com.bravolix.clientapp.data.model.FileResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The debounced search (SuspendTask kind 3, twinned as app.files.SearchTask kind 3). */
class SearchDebounceTest {
    @Test
    fun searchesOnly300msAfterTheQueryAndABlankQueryClearsAtOnce() = runTest {
        val vm = FilesViewModel()
        vm.files = listOf(FileResponse(1, "report.pdf", 3, null, null, 1, "Desk", 1))
        launch { SearchTask(vm, "rep", null, 3).invoke(this) }
        advanceTimeBy(299)
        assertEquals("rep", vm.lastQuery)
        assertTrue(vm.results.value.isEmpty())
        advanceTimeBy(2)
        assertEquals(listOf("report.pdf"), vm.results.value.map { it.filename })
        assertFalse(vm.isSearching.value)

        val before = currentTime
        SearchTask(vm, " ", null, 3).invoke(this)
        assertEquals(before, currentTime)
        assertTrue(vm.results.value.isEmpty() && vm.matches.value.isEmpty())
        assertEquals(" ", vm.lastQuery)
    }

    @Test
    fun aQueryClearedDuringTheWaitSearchesNothing() = runTest {
        val vm = FilesViewModel()
        vm.files = listOf(FileResponse(1, "report.pdf", 3, null, null, 1, "Desk", 1))
        launch { SearchTask(vm, "rep", null, 3).invoke(this) }
        advanceTimeBy(100)
        SearchTask(vm, "", null, 3).invoke(this)
        advanceTimeBy(300)
        assertTrue(vm.results.value.isEmpty())
    }
}
