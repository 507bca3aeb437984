package app.navigation

class NavigationHandle {

}
