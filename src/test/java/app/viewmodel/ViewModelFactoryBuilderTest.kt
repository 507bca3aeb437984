package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelFactoryBuilderTest {

    class NameModel(val name: String) : ViewModel()
    class OtherModel : ViewModel()

    private val nameKey = object : CreationExtras.Key<String> {}

    @Test
    fun providerBuildsTheModelFromItsInitializerWithTheExtras() {
        val builder = ViewModelFactoryBuilder()
        builder.addInitializer(NameModel::class) { NameModel("first:" + it[nameKey]) }
        // The last initializer registered for a class is the one used.
        builder.addInitializer(NameModel::class) { NameModel("last:" + it[nameKey]) }
        val extras = MutableCreationExtras().apply { set(nameKey, "x") }
        val provider = ViewModelProvider(ViewModelStore(), builder.build(), extras)

        val model = provider[NameModel::class.java]
        assertEquals("last:x", model.name)
        assertSame(model, provider[NameModel::class.java])
    }

    @Test(expected = IllegalArgumentException::class)
    fun aClassWithoutInitializerIsRefused() {
        val builder = ViewModelFactoryBuilder()
        builder.addInitializer(NameModel::class) { NameModel("n") }
        ViewModelProvider(ViewModelStore(), builder.build())[OtherModel::class.java]
    }
}
