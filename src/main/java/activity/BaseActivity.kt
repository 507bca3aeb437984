package activity

import androidx.appcompat.app.AppCompatActivity
import route.RouteHandler

/**
 * The home screen a navigator opens routes on: an activity that takes navigation requests.
 */
abstract class BaseActivity : AppCompatActivity(), RouteHandler
