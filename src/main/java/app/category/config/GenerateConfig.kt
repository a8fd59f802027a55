package app.category.config

/**
 * Settings of one AI generation run, handed to GenerateViewModel.startGeneration along with the
 * prompt; the request itself is built from the ImageParams.
 */
class GenerateConfig
