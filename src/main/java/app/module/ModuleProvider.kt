package app.module

interface ModuleProvider
