package app.di;

import components.GeneratedComponent;

import viewmodels.ViewModelFactory;

/**
 * Supplies the view-model map. ViewModelComponentImpl fills it with thirteen providers.
 */
public abstract class ViewModelComponent implements ViewModelFactory.ViewModelMapEntryPoint, GeneratedComponent {
}
