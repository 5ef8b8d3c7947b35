require 'rubygems/package'

# Loaded by RubyHelper: the script's last value is the class it instantiates
class GemsHelper
  # The Gem::Specification of the .gem file at the given path
  def spec(path)
    Gem::Package.new(path).spec
  end
end

GemsHelper
